/effects/deck_destroy.png
600
