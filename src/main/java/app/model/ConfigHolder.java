/*
 * Class whose only member is a constructor that ignores its marker argument.
 */
package app.model;

import app.util.ScrollRunnables;

public final class ConfigHolder
{
	public ConfigHolder(ScrollRunnables marker)
	{}
}
