// Stand-in for an unknown library's pipeline stage (not served here): one stage of a pipeline.
package pipeline;

public class PipelineStage {
}
