// Stand-in for kotlin-reflect's type-refinement owner (not served here): what holds a type refiner.
package typerefine

interface RefinementOwner
