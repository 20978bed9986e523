// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig file;
	private long loadedAt;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	public void load(Path path) {
		try {
			Files.createDirectories(path.toAbsolutePath().getParent());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		file = CommentedFileConfig.builder(path).preserveInsertionOrder().build();
		reload();
	}

	/** Like Forge's file watcher: an edited file is read again before its next value is used. */
	private synchronized void reload() {
		file.load();
		boolean missing = false;
		for (ConfigValue<?> v : values) {
			// Only missing keys get a default and comment here, so values of the wrong type stay
			// in the file and unknown keys are kept, where Forge's correction rewrites the first
			// and removes the second.
			if (!file.contains(v.path)) {
				file.set(v.path, v.defaultValue);
				file.setComment(v.path, " " + v.comment);
				missing = true;
			}
		}
		if (missing)
			file.save();
		loadedAt = file.getFile().lastModified();
	}

	private synchronized Object value(ConfigValue<?> v) {
		if (file == null)
			throw new IllegalStateException("Cannot get config value before config is loaded");
		if (file.getFile().lastModified() != loadedAt)
			reload();
		return file.get(v.path);
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			ConfigValue<T> value = new ConfigValue<>(path, defaultValue, comment);
			values.add(value);
			comment = "";
			return value;
		}

		public ForgeConfigSpec build() {
			ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
			values.forEach(v -> v.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private ForgeConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, String comment) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
		}

		/** A value of the wrong type in the file is not valid, so the default stands, as Forge corrects it. */
		@SuppressWarnings("unchecked")
		public T get() {
			Object v = spec.value(this);
			return defaultValue.getClass().isInstance(v) ? (T) v : defaultValue;
		}
	}
}
