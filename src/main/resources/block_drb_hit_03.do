/effects/drb_hit_3.png
300
