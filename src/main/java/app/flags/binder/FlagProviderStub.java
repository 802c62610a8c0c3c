/*
 * Decodes binder calls into a flag provider: each call code maps to one provider method, reading
 * arguments from the data parcel in a fixed order and writing a no-exception marker and then the
 * result to the reply. The object has to be a FlagProviderImpl, because the dispatch casts this to
 * it.
 */
package app.flags.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapperInterface;

import flags.FlagProvider;
import flags.FlagProviderImpl;

public class FlagProviderStub extends Binder implements IInterface {
   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes above 16777215 go to Binder's own handling; lower codes first have their interface
      // token checked, and enforceInterface throws SecurityException on a mismatch.
      if (code > 16777215) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      if (handled) {
         return true;
      } else {
         FlagProvider provider = (FlagProviderImpl) this;
         if (code != 1) {
            if (code != 2) {
               if (code != 3) {
                  if (code != 4) {
                     if (code != 5) {
                        // Unknown codes at or below the limit return false and write nothing to
                        // the reply.
                        return false;
                     }

                     // Reads must follow the sender's write order: name, default value, then
                     // source.
                     String flagName = data.readString();
                     String defaultValue = data.readString();
                     int source = data.readInt();
                     String str = provider.getStringFlagValue(flagName, defaultValue, source);
                     reply.writeNoException();
                     reply.writeString(str);
                  } else {
                     String flagName = data.readString();
                     long defaultValue = data.readLong();
                     int source = data.readInt();
                     long value = provider.getLongFlagValue(flagName, defaultValue, source);
                     reply.writeNoException();
                     reply.writeLong(value);
                  }
               } else {
                  String flagName = data.readString();
                  int defaultValue = data.readInt();
                  int source = data.readInt();
                  int value = provider.getIntFlagValue(flagName, defaultValue, source);
                  reply.writeNoException();
                  reply.writeInt(value);
               }
            } else {
               String flagName = data.readString();
               int unusedValue = GrillAlternativeViewHolder.value;
               // Booleans travel as ints: any nonzero default means true, and the reply writes 1
               // for true and 0 for false.
               boolean defaultValue = data.readInt() != 0;
               int source = data.readInt();
               int value = provider.getBooleanFlagValue(flagName, defaultValue, source) ? 1 : 0;
               reply.writeNoException();
               reply.writeInt(value);
            }
         } else {
            // Code 1 wraps the received binder and passes it to init; its reply carries only the
            // no-exception marker.
            provider.init(ObjectWrapperInterface.ServiceInterfaceAdapter.asInterface(data.readStrongBinder()));
            reply.writeNoException();
         }

         return true;
      }
   }
}
