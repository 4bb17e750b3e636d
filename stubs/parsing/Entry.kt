// Stand-in for DivKit's div2 stroke/shape model (not served here): an entry whose body holds an optional sealed action.
package parsing

class Entry(val second: Body) {
    class Body(val first: Any?, val second: EntryAction?, val third: TripleValue?)
}

sealed class EntryAction

class EntryActionKindOne(val value: KindOne) : EntryAction() {
    class KindOne(val first: Any?, val second: PairFields?, val third: PairFields?, val fourth: PairFields?,
        val fifth: TripleValue?)
}

class EntryActionKindTwo(val value: KindTwo) : EntryAction() {
    class KindTwo(val first: Any?, val second: PairFields?, val third: TripleValue?)
}
