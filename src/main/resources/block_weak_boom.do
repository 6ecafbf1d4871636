/effects/weak_boom.png
300
