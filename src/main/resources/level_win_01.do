/effects/level_win.png
1500
