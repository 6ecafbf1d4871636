/effects/exp_boom.png
600
