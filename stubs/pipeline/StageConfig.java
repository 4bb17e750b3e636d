// Stand-in for an unknown library's stage config (not served here): settings of a pipeline stage.
package pipeline;

public class StageConfig {
}
