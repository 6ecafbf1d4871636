/effects/take_powerdown.png
500
