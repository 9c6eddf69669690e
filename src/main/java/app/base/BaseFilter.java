/*
 * Empty abstract subclass of Component with no members of its own.
 */
package app.base;

import core.Component;

public abstract class BaseFilter extends Component
{

}
