/effects/score_50.png
700
