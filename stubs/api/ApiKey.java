// Stand-in for Play services' ApiKey: the key a client is kept under in the API manager.
package api;

public class ApiKey {
}
