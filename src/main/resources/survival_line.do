/effects/survival_line.png
0
