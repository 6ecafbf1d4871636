/effects/boom_1.png
400
