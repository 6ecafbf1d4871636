/effects/indestruct_hit.png
250
