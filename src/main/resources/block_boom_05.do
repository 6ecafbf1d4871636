/effects/boom_5.png
400
