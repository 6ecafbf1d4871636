/effects/boom_4.png
400
