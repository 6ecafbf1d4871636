/effects/boom_3.png
400
