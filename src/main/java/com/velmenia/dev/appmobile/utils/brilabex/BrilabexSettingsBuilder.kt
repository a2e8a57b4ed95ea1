/*
 * Collects named sections of key=value configs and renders them as text, keeping the order in
 * which names first appear. Calling section again with the same name passes the existing section
 * builder to the lambda. Setting a config name again overwrites its value.
 */
package com.velmenia.dev.appmobile.utils.brilabex

/**
 * Constructs the sections and configs for dynamic configuration of Brilabex map.
 */
class BrilabexSettingsBuilder(val settingsPath: String) {
    private val overloadedSections = mutableMapOf<String, BrilabexSettingsSectionBuilder>()

    fun section(
        section: String,
        configOverload: BrilabexSettingsSectionBuilder.() -> BrilabexSettingsSectionBuilder
    ): BrilabexSettingsBuilder {
        // Whatever builder the lambda returns is stored, so returning a new builder instead of the
        // receiver drops the section's earlier configs.
        overloadedSections[section] = configOverload(overloadedSections[section] ?: BrilabexSettingsSectionBuilder())
        return this
    }

    /**
     * Builds predefined section in overloaded configuration
     */
    fun buildSections(): String {
        // Example: section "a" with x=1 and y=2 renders "a\nx=1\ny=2". A section with no configs
        // renders its name followed by a trailing newline.
        return overloadedSections.entries
            // concat sections and their configs
            .map { entry -> "${entry.key}\n${entry.value.buildConfigs()}" }
            .joinToString("\n")
    }

    inner class BrilabexSettingsSectionBuilder {
        private val overloadedConfigs = mutableMapOf<String, Any>()

        fun config(name: String, value: Any): BrilabexSettingsSectionBuilder {
            overloadedConfigs[name] = value
            return this
        }

        /**
         * builds configs for section
         */
        fun buildConfigs(): String {
            return overloadedConfigs.entries
                .map { entry -> "${entry.key}=${entry.value}" }
                .joinToString("\n")
        }
    }
}
