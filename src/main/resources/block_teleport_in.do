/effects/teleport_in.png
400
