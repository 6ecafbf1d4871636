/effects/boom_6.png
400
