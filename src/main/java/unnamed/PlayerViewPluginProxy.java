/*
 * Builds a map from each plugin's class to the view component it supplies, walking
 * PlayerSDK.getPlayerViewPlugins in order. A plugin is skipped when its component's class equals
 * that of a component already collected, so the first plugin to supply a given component class
 * wins. A plugin whose getViewComponent or getComponentClass throws, including one that returns a
 * null component, is logged and skipped without stopping the others.
 */
package unnamed;

import com.branovex.android.PlayerSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the view components of the registered player view plugins.
 */
public final class PlayerViewPluginProxy {

    public final Map<Class, PlayerViewPlugin.PlayerViewComponent> components;

    private PlayerViewPluginProxy(Map<Class, PlayerViewPlugin.PlayerViewComponent> components) {
        this.components = components;
    }

    public static PlayerViewPluginProxy create() {
        Map<Class, PlayerViewPlugin.PlayerViewComponent> components = new HashMap<Class, PlayerViewPlugin.PlayerViewComponent>();

        Iterable<PlayerViewPlugin> pluginList = PlayerSDK.getPlayerViewPlugins();
        for (PlayerViewPlugin plugin : pluginList) {
            try {
                PlayerViewPlugin.PlayerViewComponent overlayComponent = plugin.getViewComponent();
                Class viewComponentClass = overlayComponent.getComponentClass();
                boolean skipPlugin = false;
                // A null component class bypasses the duplicate scan, so such components are
                // always added.
                if (viewComponentClass != null) {
                    for (PlayerViewPlugin.PlayerViewComponent viewComponent : components.values()) {
                        Class registeredViewComponentId = viewComponent.getComponentClass();
                        if (registeredViewComponentId != null && viewComponentClass.equals(registeredViewComponentId)) {
                            SubtitleLog.debug("PlayerViewPluginProxy", "View Component with id " + viewComponentClass.getSimpleName() + " already registered, skipping " + plugin.toString());
                            skipPlugin = true;
                            break;
                        }
                    }
                }
                if (!skipPlugin) {
                    SubtitleLog.debug("PlayerViewPluginProxy", "Created Player View plugin " + plugin);
                    // Entries are keyed by plugin class, so a later plugin of the same class with
                    // a different component class replaces the earlier entry.
                    components.put(plugin.getClass(), overlayComponent);
                }
            } catch (Exception e) {
                SubtitleLog.errorWithThrowable("PlayerViewPluginProxy", "Error while creating PlayerViewComponent from PlayerViewPlugin " + plugin, e);
            }
        }

        return new PlayerViewPluginProxy(components);
    }
}
