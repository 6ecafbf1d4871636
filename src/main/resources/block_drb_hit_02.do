/effects/drb_hit_2.png
300
