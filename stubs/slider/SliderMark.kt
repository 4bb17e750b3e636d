// Stand-in for DivKit's slider tick mark (not served here): its position.
package slider

class SliderMark(val position: Float)
