/effects/drb_hit_1.png
300
