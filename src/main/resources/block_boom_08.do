/effects/boom_8.png
400
