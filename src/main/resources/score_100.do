/effects/score_100.png
700
