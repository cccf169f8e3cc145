package androidx.coordinatorlayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int coordinatorLayoutStyle = 0x7f030150;
    public static int keylines = 0x7f03026b;
    public static int layout_anchor = 0x7f030277;
    public static int layout_anchorGravity = 0x7f030278;
    public static int layout_behavior = 0x7f030279;
    public static int layout_dodgeInsetEdges = 0x7f0302aa;
    public static int layout_insetEdge = 0x7f0302b4;
    public static int layout_keyline = 0x7f0302b5;
    public static int statusBarBackground = 0x7f0303fc;

    private attr() {
    }
  }

  public static final class id {
    public static int bottom = 0x7f080060;
    public static int end = 0x7f0800c1;
    public static int left = 0x7f08010b;
    public static int none = 0x7f080160;
    public static int right = 0x7f0801a0;
    public static int start = 0x7f0801d9;
    public static int top = 0x7f080219;

    private id() {
    }
  }

  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 0x7f110469;

    private style() {
    }
  }

  public static final class styleable {
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
    public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
    public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
    public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
    public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
    public static int CoordinatorLayout_keylines = 0x00000000;
    public static int CoordinatorLayout_statusBarBackground = 0x00000001;

    public static int[] CoordinatorLayout = new int[] {
      0x7f03026b, 
      0x7f0303fc
    };

    public static int[] CoordinatorLayout_Layout = new int[] {
      0x10100B3, 
      0x7f030277, 
      0x7f030278, 
      0x7f030279, 
      0x7f0302aa, 
      0x7f0302b4, 
      0x7f0302b5
    };

    private styleable() {
    }
  }
}
