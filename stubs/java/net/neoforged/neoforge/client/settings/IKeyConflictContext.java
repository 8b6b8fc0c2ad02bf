// Stand-in for NeoForge 21.1's IKeyConflictContext.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
