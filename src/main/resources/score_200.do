/effects/score_200.png
700
