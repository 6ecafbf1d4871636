/effects/take_powerup.png
500
