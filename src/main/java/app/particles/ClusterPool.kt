/*
 * ClusterPool holds the state shared by ClusterParticles: the stack list, an enabled flag and
 * `lowestY`, which stays at Float.MAX_VALUE until a particle sets it.
 */
package app.particles

class ClusterPool {
    val items: ArrayList<Particle> = ArrayList()
    var enabled: Boolean = true
    var lowestY: Float = Float.MAX_VALUE

    @Synchronized
    fun add(p: ClusterParticle) {
        if (items.size == 1 || items[0].posY > 0) {
            placeBelowLowest(p)
        }
    }

    fun placeBelowLowest(p: Particle) {
        // p goes one bitmap height above the first item. The cast throws for any particle that is
        // not a ClusterParticle.
        p.posY = items[0].posY - items[0].bitmap!!.height
        (p as ClusterParticle).placed = false
    }

    @Synchronized
    fun enable() {
        enabled = true
    }

    @Synchronized
    fun disable() {
        enabled = false
    }
}
