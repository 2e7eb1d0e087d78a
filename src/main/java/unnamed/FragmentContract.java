package unnamed;

public abstract class FragmentContract {

     /**
      * Groups the esp callback types bound to AdvicesFragment; declares nothing else.
      */
     public interface FragmentCallback extends esp<AdvicesFragment> {

          abstract class FragmentCallbackBase extends esp.a<AdvicesFragment> {
          }
     }
}
