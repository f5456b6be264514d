// Stand-in for Play services' TaskCompletionSource as ML Kit's unpin names it: the same as tasks.TaskCompletionSource.
package completion;

public class CompletionSource extends tasks.TaskCompletionSource {
}
