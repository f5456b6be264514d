// Stand-in for the request type of requests.Listener; ApplicationHolder reads nothing from it.
package requests;

public class Request {
}
