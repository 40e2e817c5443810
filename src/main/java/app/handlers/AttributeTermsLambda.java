/*
 * Records a user's term choice for a product attribute in the activity's pendingAttributes list.
 * invoke receives the source attribute and the index of the chosen term. It builds a fresh
 * Attributes that holds only that one term, then either updates the matching pending entry or
 * appends the new one. This path therefore keeps a single entry per id and name pair.
 */
package app.handlers;

import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.Terms;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttributeTermsLambda extends Lambda implements Function2 {
          public final EditProductActivity activity;

          @Override
          public Object invoke(Object pos, Object index) {
              Attributes att = (Attributes)pos;
              int i = ((Number)index).intValue();
              Intrinsics.checkNotNullParameter(att, "pos");
              // A new object is built rather than editing att, so the source attribute and its
              // term list stay as they were.
              Attributes attd = new Attributes();
              attd.setId(att.getId());
              attd.setName(att.getName());
              attd.setSlug(att.getSlug());
              // Only the term at index i is kept: index 1 of an attribute whose list holds three
              // terms stores just the second term.
              attd.setSelectTerms((Terms)att.getSelectTerms2().get(i));
              Iterator searchIterator = activity.pendingAttributes.iterator();

              // look for an attribute with the same id and name
              Object found;
              do {
                  if (!searchIterator.hasNext()) {
                      found = null;
                      break;
                  }

                  Object element = searchIterator.next();
                  Attributes it = (Attributes)element;
                  // A match needs both an equal id and an equal name; the same id with a different
                  // name counts as a new attribute.
                  if (it.getId() == attd.getId() && Intrinsics.areEqual(it.getName(), attd.getName())) {
                      found = element;
                      break;
                  }
              } while(!false);

              Attributes at = (Attributes)found;
              if (at != null) {
                  // This second pass uses the same test as the first, so it reaches the same entry
                  // found above.
                  Iterator updateIterator = activity.pendingAttributes.iterator();
                  
                  Object target;
                  do {
                      if (!updateIterator.hasNext()) {
                          target = null;
                          break;
                      }

                      Object element = updateIterator.next();
                      Attributes candidate = (Attributes)element;
                      if (candidate.getId() == attd.getId() && Intrinsics.areEqual(candidate.getName(), attd.getName())) {
                          target = element;
                          break;
                      }
                  } while(!false);

                  Attributes t = (Attributes)target;
                  if (t != null) {
                      // Replaces the earlier selection: picking term 0 and then term 2 of the same
                      // attribute leaves one pending entry holding term 2.
                      t.setSelectTerms(attd.getSelectTerms());
                  }
              } else {
                  activity.pendingAttributes.add(attd);
              }

              return Unit.INSTANCE;
          }

          public AttributeTermsLambda(EditProductActivity activity) {
              super(2);
              this.activity = activity;
          }
      }
