/effects/boom_9.png
400
