package net.elrilin.weather.animation

import animation.AnimationData

/** The preview's name for a built scene. */
typealias WeatherAnimation = AnimationData
