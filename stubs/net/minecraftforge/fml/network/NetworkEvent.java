// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.fml.network;

public class NetworkEvent {
	public static class Context {
	}
}
