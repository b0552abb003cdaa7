/*
 * Binds a list control to a collection named by a source string. setSource turns the name into a
 * WDCollection, initBindings then appends one control item per element, and resolveBinding maps
 * each member binding's path onto the element whose index is itemCount. getItem returns items from
 * the control's model and raises an error for any position outside it. The collection, itemCount
 * and control fields are shared by these methods, so setSource or initBindings must run before
 * resolveBinding can find the collection.
 */
package fr.pcsoft.wdjava.ui.binding.list;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.BindingRef;
import fr.pcsoft.wdjava.core.binding.BindingType;
import fr.pcsoft.wdjava.core.binding.MemberAccessor;
import fr.pcsoft.wdjava.core.binding.MemberBindingRef;
import fr.pcsoft.wdjava.core.ObjectConverter;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.ui.champs.ListControl;
import fr.pcsoft.wdjava.ui.binding.Bindable;

public final class ListBinding implements Bindable {
  /**
   * Returned as is by isEnabled; nothing in this class sets it.
   */
  public boolean enabled;

  private WDCollection collection = null;

  private String sourceName = null;
  /**
   * Zero-based index of the collection element being bound: initBindings raises it once per added
   * control item, resolveBinding reads the element at this index, and setSource resets it to zero.
   */
  private int itemCount;
  /**
   * Element count captured by initBindings; its item-adding loop runs this many times.
   */
  private long rowCount;
  private ListControl control = null;

  public ListBinding(final ListControl control) {
    this.control = control;
  }

  @Override
  public final Object getItem(final int position) {
    // Items already in the control's model are returned directly; any other position is an error.
    int modelItemCount = control.getModelItemCount();

    if (position >= 0 && position < modelItemCount)
      return control.getItemAt(position);

    try {

      // An empty model gets an extra message, naming the control and the user-facing index, before
      // the general out-of-range message.
      if (control.getModelItemCount() == 0)
        WDErreurManager.raiseError(MessageFormatter.format(ERREURS[3]) + MessageFormatter.format(ERREURS[2], control.getName(), String.valueOf(ObjectConverter.toUserIndex(position))));
    } catch (final WDException wde) {
      throw wde;
    }

    // The general message reports the requested user index and the model's item count; null is
    // returned only if raising the error does not end the call.
    WDErreurManager.raiseError(MessageFormatter.format(ERREURS[0], control.getName()) +
            MessageFormatter.format(ERREURS[1], ObjectConverter.toUserIndex(position) + "", control.getName(),
                    "", String.valueOf(modelItemCount)));

    return null;
  }

  @Override
  public final WDObjet resolveBinding(final BindingRef bindingRef) {

    // Only member bindings can be resolved; any other reference, or a path that never reaches the
    // bound collection, yields BindingRef.NONE.
    if (bindingRef instanceof MemberBindingRef) {
      final MemberBindingRef member = (MemberBindingRef) bindingRef;

      int position = 0;

      // Refreshes the member's paths before the first one is read.
      member.update();

      BindingPath path = null;
      if (member.paths != null && member.paths.size() > 0)
        path = member.paths.get(0);

      if (path != null) {
        WDObjet originObj = path.origin != null ? path.origin.get() : null;

        // A missing or released origin object is dropped from the path, so later resolutions skip
        // it at once.
        if (originObj == null || originObj.isReleased()) {
          originObj = null;
          path.origin = null;
        }

        // walk the path until the bound collection is reached
        while (originObj != null && originObj != collection) {
          // position counts the accessors applied, and running out of accessors ends the walk with
          // null. Example: with members [a, b, c] where a(origin) is the collection, the walk
          // takes one step and position becomes 1.
          if (path.members != null && position >= 0 && position < path.members.size())
            originObj = path.members.get(position).access(originObj);
          else
            originObj = null;

          position++;
        }

        if (originObj == collection) {
          // The bound collection stands for the current row: its element at itemCount replaces it,
          // and the accessors not yet used are then applied to that element.
          originObj = collection.getAt(itemCount);

          if (originObj != null) {
            try {

              // When the origin was the collection itself every accessor applies; otherwise, in
              // the earlier example, b and then c are applied to the element.
              if (position == 0) {
                if (path.members != null) {
                  for (final MemberAccessor accessor : path.members) {
                    originObj = accessor.access(originObj);
                  }
                }
              } else {
                if (path.members != null) {
                  for (int count = path.members.size(); position < count; position++) {
                    originObj = path.members.get(position).access(originObj);
                  }
                }
              }

              return originObj;
            } catch (final WDException wde) {
              throw wde;
            }
          }
        }
      }
    }
    return BindingRef.NONE;
  }

  @Override
  public final void reset() {
    // Drops the collection, control and source name; itemCount, rowCount and enabled keep their
    // values.
    collection = null;
    control = null;
    sourceName = null;
  }

  @Override
  public final void setSource(String name) {
    sourceName = name;

    try {


      // Any previously resolved collection is forgotten before the new name is resolved, so a name
      // that fails to resolve leaves no collection.
      if (collection != null) {
        itemCount = 0;
        collection = null;
      }
    } catch (final WDException wde) {
      throw wde;
    }

    if (!fr.pcsoft.wdjava.core.platform.TextHelper.isEmpty(name)) {
      name = name.trim();

      if (name.startsWith(""))
        name = name.substring(1);

      // The name is resolved indirectly; a null result leaves collection null without an error.
      final WDObjet result = WDIndirection.get(name, 5);

      if (result != null) {
        try {

          // A result that is not a collection raises an error naming the source and the control,
          // and collection stays null.
          if ((collection = result.checkType(WDCollection.class)) == null) {
            WDErreurManager.raiseError(MessageFormatter.format(ERREURS[5], name, control.getName()));
            return;
          }
        } catch (final WDException wde) {
          throw wde;
        }
      }
    }
  }

  @Override
  public final Object getCollection() {
    return collection;
  }

  @Override
  public final BindingType getBindingType() {
    return BindingType.COLLECTION;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public final String getSourceName() {
    return sourceName;
  }

  @Override
  public final void initBindings() {

    try {

      // Re-resolves the stored source name first, so the collection reflects its current contents.
      setSource(sourceName);

      if (collection != null) {
        control.initLiaisonsBinding();
        try {
          if (collection != null)
            rowCount = collection.getElementCount();
        } catch (final WDException wde) {
          throw wde;
        }
        if (collection != null) {
          // New items are appended after those already in the model. Example: 3 existing items and
          // 2 elements give addBindingItem(3) with itemCount 0, then addBindingItem(4) with
          // itemCount 1, and itemCount ends at 2.
          int position = control.getModelItemCount();
          itemCount = 0;
          for (long count = 0; count < rowCount; count++) {
            control.addBindingItem(position);
            itemCount++;
            position++;
          }
        }
      }

    } catch (final WDException wde) {
      throw wde;
    }
  }

  @Override
  public final int getCount() {
    try {

      if (collection != null) {
        // Counts the collection's elements at call time rather than using the rowCount captured by
        // initBindings; the result is 0 when there is no collection.
        return collection.getElementCount();
      } else
        return 0;
    } catch (final WDException wde) {
      throw wde;
    }
  }

  /**
   * Only a one-character string is changed, by XOR with a single value; strings of any other
   * length come back as their characters unchanged.
   */
  private static char[] toXorChars(String str) {
    char[] string = str.toCharArray();
    int length = string.length;

    if (length == 1) {
      string[0] ^= 0x4a;
      return string;
    }
    return string;
  }

  /**
   * Message keys used by getItem and setSource errors, each built once at class load through
   * decodeString.
   */
  private static final String[] ERREURS = {
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars(""))
  };

  // XOR-decodes a message key with a five-value rotating key
  private static String decodeString(char[] chars) {
    // Works in place on the given array, and the result is interned, so equal messages share one
    // String instance.
    int nbChars = chars.length;
    for (int i = 0; nbChars > i; i++) {
      int k;
      switch (i % 5) {
        case 0:
          k = 67;
          break;
        case 1:
          k = 107;
          break;
        case 2:
          k = 119;
          break;
        case 3:
          k = 118;
          break;
        default:
          k = 74;
          break;
      }
      char tmpC = chars[i];
      chars[i] = (char) (tmpC ^ k);
    }
    return (new String(chars)).intern();
  }

}
