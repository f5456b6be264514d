// Stand-in for Play services' OnCompleteListener under the name the card-scan screen gives it (the same as tasks.OnCompleteListener).
package app.tasks;

public interface CompleteListener extends tasks.OnCompleteListener {
}
