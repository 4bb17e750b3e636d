// Stand-in for DivKit's DivFontWeight (not served here): the four weights.
package app.div.parsing;

public enum FontWeight {
    LIGHT, REGULAR, MEDIUM, BOLD
}
