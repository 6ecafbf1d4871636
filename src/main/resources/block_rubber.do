/effects/rubber.png
250
