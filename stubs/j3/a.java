// Stand-in for Firebase's instance-id token interface (FirebaseInstanceIdInternal) under its shrunk name.
package j3;

public interface a {
}
