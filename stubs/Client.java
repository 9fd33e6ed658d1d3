/**
 * Stand-in for the game client: prints how it was started, so that jvm.args can be seen to apply
 */
public class Client {
	public static void main(String[] args) {
		System.out.println("Stand-in client started, max heap " + Runtime.getRuntime().maxMemory() / 1048576 + " MB");
	}
}
