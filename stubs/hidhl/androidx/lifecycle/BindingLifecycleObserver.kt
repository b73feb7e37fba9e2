// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// the observer base that the tree's LifecycleObserver extends, told of ON_CREATE and ON_DESTROY.
package androidx.lifecycle

abstract class BindingLifecycleObserver : DefaultLifecycleObserver
