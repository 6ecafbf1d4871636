/effects/boom_7.png
400
