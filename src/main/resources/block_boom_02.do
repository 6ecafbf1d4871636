/effects/boom_2.png
400
