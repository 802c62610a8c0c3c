// Branches of MediaQueryCallable whose kinds nothing in the tree constructs: the measurement and ads SDK
// tasks 1-3 over obfuscated SDK classes that no served jar holds. Kept out of the build (pom: **/*.unbuilt.java).
import signing.Ref;
import getters.RemoteValueGetter;

import remoteconfig.RemoteConfigSource;



import android.content.Context;
import android.os.Build;
import com.google.android.gms.internal.ads.CT;
import com.google.android.gms.internal.ads.G7_2;
import com.google.android.gms.internal.ads.Sc_2;
import com.google.android.gms.internal.ads.Z7_2;
import com.google.android.gms.internal.ads.ZS;
import com.google.android.gms.internal.ads.a8_2;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.kU;
import com.google.android.gms.internal.ads.s8_2;
import com.google.android.gms.internal.ads.tl;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l5_2;

import podcast.ManageErrorPodcastRef;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
    /**
     * Sets only kind, to 1, and gives no argument or owner, although the kind-1 branch casts both
     * of them.
     */
    public MediaQueryCallable() {
        this.kind = 1;
    }

            /**
             * Kind 1 reads argument as the remote config source and owner as the key. It wraps a
             * RemoteValueGetter for that pair and registers it under "getValue" in the map b of a
             * function object named "internal.remoteConfig", which is returned.
             */
            case 1 -> {
                RemoteConfigSource source = (RemoteConfigSource) this.argument;
                String key = (String) owner;
                RemoteValueGetter getter = new RemoteValueGetter(1, source, key);
                j_2 function = new com.google.android.gms.internal.measurement.b_2("internal.remoteConfig", 1);
                function.b.put("getValue", new l5_2(getter));
                return function;
            }
            /**
             * Kind 2 starts from the "E" marker and tries up to three sources in turn. It keeps
             * the first real value: a pending task's result, then a package-certificate check,
             * then a static lookup on a8_2 with the context.
             */
            case 2 -> {
                // "E" stands for a missing value
                String value;
                a8_2 source = (a8_2) this.argument;
                e7_2 settings = source.c;
                s8_2 pending = source.b;
                // With no pending holder, or when settings.I() is true, the task is not consulted
                // and value stays "E".
                if (pending == null || settings.I()) {
                    value = "E";
                } else {
                    CT task = pending.a;
                    value = "E";
                    // Below API 31 the task is awaited even if it has not finished. From API 31
                    // on, only a finished task is read, so the get below does not wait there.
                    if (task != null && (Build.VERSION.SDK_INT < 31 || task.isDone())) {
                        try {
                            // The wait is bounded by settings.G() milliseconds. If G() gives 500,
                            // an unfinished task below API 31 blocks for at most 500 ms, then the
                            // TimeoutException leaves "E".
                            G7_2 result = (G7_2) task.get(settings.G(), TimeUnit.MILLISECONDS);
                            // Only a result whose f0() is true replaces the marker, with A0(). A
                            // null result or a false f0() keeps "E", as do interruption, failure
                            // and timeout.
                            if (result != null && result.f0()) {
                                value = result.A0();
                            }
                        } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
                        }
                    }
                }
                boolean equals = value.equals("E");
                Context context = (Context) this.owner;
                // The certificate source runs only when the task gave nothing and the device is on
                // API 31 or higher.
                if (equals && Build.VERSION.SDK_INT >= 31) {
                    Future future;
                    if (Build.VERSION.SDK_INT < 31) {
                        future = kU.q("");
                    } else {
                        try {
                            String packageName = context.getPackageName();
                            // Each certificate is parsed as X.509 from the bytes that ZS.c.h().e
                            // returns for its hex text. The list keeps the order the certificates
                            // are added in.
                            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                            ArrayList certificates = new ArrayList();
                            certificates.add(certificateFactory.generateCertificate(new ByteArrayInputStream(ZS.c.h().e("308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"))));
                            // Only on builds whose type is not "user" does a second certificate
                            // join the list, so release builds check against one.
                            if (!Build.TYPE.equals("user")) {
                                certificates.add(certificateFactory.generateCertificate(new ByteArrayInputStream(ZS.c.h().e("308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"))));
                            }
                            Z7_2 callback = new Z7_2();
                            // The check receives the package manager, this app's package name, the
                            // certificate list and the callback. The future it answers through is
                            // then read from callback.a.
                            Ref.checkCertificates(context.getPackageManager(), packageName, certificates, callback);
                            future = callback.a;
                        } catch (Throwable ignored) {
                            // Any throwable while parsing or checking falls back to kU.q(""), so
                            // the step below always has a future to read.
                            future = kU.q("");
                        }
                    }
                    try {
                        // Future.get without a timeout blocks for as long as the future stays
                        // pending. Interruption or failure leaves value unchanged.
                        String fetched = (String) future.get();
                        // The fetched text replaces value only when Sc_2.g does not return true
                        // for it.
                        if (true != Sc_2.g(fetched)) {
                            value = fetched;
                        }
                    } catch (InterruptedException | ExecutionException ignored) {
                    }
                }
                // The last source runs only if value is still "E" and settings.F() is false. Its
                // answer is returned as it is, skipping the return below. A ClassCastException
                // from it falls through instead.
                if (value.equals("E") && !settings.F()) {
                    try {
                        return a8_2.a(context);
                    } catch (ClassCastException ignored) {
                    }
                }
                // This can still be "E" when no source supplied a value, so callers must treat the
                // marker as "no value".
                return value;
            }
            case 3 -> {
                // Kind 3 passes the context and the name "getAppInstanceId" to k on the tl
                // argument, then casts the answer to String. A non-String answer throws
                // ClassCastException.
                return (String) ((tl) argument).k((Context) owner, "getAppInstanceId");
            }
                /**
                 * This step stores a false flag through ManageErrorPodcastRef.putFlag, with owner
                 * cast to that type and argument used as the flag's key.
                 */
                Boolean flag = Boolean.FALSE;
                ManageErrorPodcastRef.putFlag((ManageErrorPodcastRef) owner, (String) argument, flag);

    /**
     * The general form stores all three values, with the context kept as owner. The kind picks the
     * branch that runs, so argument and owner must have the types that branch casts them to.
     */
    public MediaQueryCallable(Object argument, Context context, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.owner = context;
    }
