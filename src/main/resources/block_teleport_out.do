/effects/teleport_out.png
400
