// Stand-in for the Fabric loader's ClientModInitializer: the client entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
